package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/**
 * 表示登录的结果。包含AccessToken、可选的AuthenticationToken以及最近授予或拒绝的权限。
 */
data class LoginResult @JvmOverloads constructor(
        /** [AccessToken]  */val accessToken: AccessToken,
        /**[AuthenticationToken]  */val authenticationToken: AuthenticationToken? = null,
        /** 最近授予的权限  */val recentlyGrantedPermissions: Set<String>,
        /** 最近拒绝的权限  */val recentlyDeniedPermissions: Set<String>
)
