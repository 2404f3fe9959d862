package com.garnorex.groupon.panic;

/**
 * The two people who get the panic SMS; a field is null until it is saved.
 */
public class PanicContact {
    public String primaryName;
    /**
     * MainActivity treats the contacts as set only when both mobiles are non-null.
     */
    public String primaryMobile;
    public String secondaryName;
    public String secondaryMobile;
}
