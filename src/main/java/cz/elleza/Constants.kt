/*
 * Holds a fixed, ordered list of category labels, created once when Constants is first accessed;
 * several labels appear more than once.
 */
package cz.elleza

object Constants {

    val categories = listOf(
        "Bezpečnost",
        "Funkčnost",
        "Komfort",
        "Exteriér",
        "Interiér",
        "Ostatní",
        "Pakety",
        "Bezpečnost",
        "Funkčnost",
        "Volanty/interiéry/funkčnost sedadel",
        "Sedadla/potahy sedadel",
        "Exteriér",
        "Kola/Pneumatiky",
        "Rezervy",
        "Komfort",
        "Audio/Komunikace/Navigace/Média/Zábava",
        "Zabezpečení vozu"
    )
}
