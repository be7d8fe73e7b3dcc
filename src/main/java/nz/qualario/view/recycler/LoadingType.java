/*
 * Reasons a load can start; the fragment picks its progress display and merge rule from them.
 */
package nz.qualario.view.recycler;

public enum LoadingType {
   INITIAL_REQUEST, PULL_TO_REFRESH, NEXT_PAGE_REQUEST, SYSTEM_TRIGGERED_REFRESH
}
