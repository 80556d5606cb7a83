/*
 * Marks Float values that Moshi converts through FormattedFloatAdapter. Runtime retention lets
 * Moshi see the qualifier.
 */
package cz.elleza.model.api

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FormattedFloat
