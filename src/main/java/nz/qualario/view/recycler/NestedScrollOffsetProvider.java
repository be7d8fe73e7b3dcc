package nz.qualario.view.recycler;

/**
 * Allows interested components to query the current offset of this view.
 */
public interface NestedScrollOffsetProvider {
   /**
    * Current nested scroll offset of the implementing view.
    */
   int getNestedScrollOffset();
}
