package nz.qualario.model;

/**
 * Passes op and path to PatchUpdate and carries a value of any type alongside them.
 */
public class SimplePatchUpdate<T> extends PatchUpdate {

    public T value;

    public SimplePatchUpdate(String op, String path, T value) {
        super(op, path);
        this.value = value;
    }

}
