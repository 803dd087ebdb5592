/*
 * One-method contract for supplying the AuthBuilder that starts an authentication flow.
 */
package com.common.ud.base;

import com.lorritor.api.AuthBuilder;

public interface IUD {

    AuthBuilder getAuthBuilder();
}
