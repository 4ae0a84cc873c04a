/*
 * Two serializable types, outer and nested, with no fields or methods.
 */
package com.pelmevex.app135356.entity.login;

import java.io.Serializable;

public class VerifyMyPhoneTypeEntity implements Serializable {
    public static class VerifyMyPhoneTypeData implements Serializable {
    }
}
