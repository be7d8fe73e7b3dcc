package nz.qualario.util;

/** Mutable holder for a boolean value. */
public final class MutableBoolean {
    /**
     * Lets code holding a final reference, such as a lambda capture, still change the value.
     */
    public boolean value;

    public MutableBoolean(boolean value) {
        this.value = value;
    }
}
