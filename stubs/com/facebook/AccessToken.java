// Stand-in (stubs/) for the Facebook access token: a value holder; the app has no login, so none is current.
package com.facebook;

import java.util.Collection;
import java.util.Date;

public final class AccessToken {
    public final String token;

    public final Date expires;

    public AccessToken(String token, String applicationId, String userId, Collection<String> permissions,
                       Collection<String> declinedPermissions, Collection<String> expiredPermissions, AccessTokenSource source,
                       Date expires, Date lastRefresh, Date dataAccessExpiration, String graphDomain) {
        this.token = token;
        this.expires = expires;
    }
}
