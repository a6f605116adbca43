/*
 * Stand-in for the outside payment SDK's kinds of identity check.
 */
package com.xiaomi.gamecenter.sdk.protocol;

public enum VerifyType {
    pay
}
