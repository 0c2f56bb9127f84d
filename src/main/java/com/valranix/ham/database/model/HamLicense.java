/*
 * License classes named in allocation and restriction user lists; JSON strings are upper-cased to
 * match these names, and EXTRA is the default for Band frequency queries.
 */
package com.valranix.ham.database.model;

public enum HamLicense
{
    EXTRA,
    GENERAL,
    TECHNICIAN,
    ADVANCED,
    NOVICE
}
