package nz.qualario.injection

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Built while the Application is injected, so whatever its constructor takes is created at app
 * start instead of on first use. It takes nothing yet.
 */
@Singleton
class EagerSingletons @Inject constructor()
