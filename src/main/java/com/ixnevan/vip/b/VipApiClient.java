/*
 * Adds nothing to ApiService; Captcha calls its inherited sendPathRequest through this name.
 */
package com.ixnevan.vip.b;

import com.ixnevan.net.request.ApiService;

public final class VipApiClient extends ApiService
{
}
