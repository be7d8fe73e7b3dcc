package nz.qualario.ui

/**
 * Lets a screen take a back press before the default handling runs.
 */
interface BackHandler {

   /**
    * @return true if this back press has been handled, otherwise false
    */
   fun onBack(): Boolean
}
