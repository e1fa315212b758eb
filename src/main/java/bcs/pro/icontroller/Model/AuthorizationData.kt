/*
 * Persists the access and refresh tokens for two token pairs plus a client id as a Realm model.
 */
package bcs.pro.icontroller.Model

import io.realm.RealmModel
import io.realm.annotations.RealmClass

/**
 * Because every parameter has a default, Kotlin also generates the no-argument constructor that
 * Realm requires.
 */
@RealmClass
open class AuthorizationData(
                            var accessToken: String = "",
                            var refreshToken: String = "",
                            var acknowledgementAccessToken: String = "",
                            var acknowledgementRefreshToken: String = "",
                            var clientId: String = "") : RealmModel
