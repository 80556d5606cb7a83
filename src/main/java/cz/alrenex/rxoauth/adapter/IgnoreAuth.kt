package cz.alrenex.rxoauth.adapter

/**
 * Annotation that prevents RxOauthCallAdapter from Applying OAuth
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class IgnoreAuth
