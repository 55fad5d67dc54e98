/*
 * Holds fixed language-and-country locales, each built on first access.
 */
package com.syneno.library.utils

import java.util.Locale

object Locales {
    /**
     * lazy builds each Locale once and reuses it afterwards.
     */
    val english: Locale by lazy {  Locale("en", "US") }
    val portuguese: Locale by lazy {  Locale("pt", "PT") }
    val spanish: Locale by lazy { Locale("es", "ES") }
    val vietnamese: Locale by lazy { Locale("vi", "VN") }
    val german: Locale by lazy { Locale("de", "DE") }
    val french: Locale by lazy { Locale("fr", "FR") }
    val korean: Locale by lazy { Locale("ko", "KR") }
    val japanese: Locale by lazy { Locale("ja", "JP") }
    val hindi: Locale by lazy { Locale("hi", "IN") }
}
