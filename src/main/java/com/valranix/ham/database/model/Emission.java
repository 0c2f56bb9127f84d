/*
 * Emission modes that channel and range type strings map to after upper-casing, so "data_and_rtty"
 * becomes DATA_AND_RTTY.
 */
package com.valranix.ham.database.model;

public enum Emission
{
    ALL,
    CW,
    DATA_AND_RTTY,
    FIXED_DIGITAL_MESSAGE_FORWARDING,
    PHONE_AND_IMAGE,
    PHONE_SSB,
    PHONE_USB,
    SUSPENDED
}
