/*
 * Has no fields or methods; every instance carries no data.
 */
package com.garnorex.groupon.api.request;

public class EmptyModel {
}
