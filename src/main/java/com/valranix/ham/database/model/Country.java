/*
 * Countries that can have a band plan; HamBands maps US to the first entry of its countries array.
 */
package com.valranix.ham.database.model;

public enum Country
{
    US;
}
