// Stand-in for XXPermissions 6.x-8.x (not served): the result callback of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** granted: the permissions given; isAll: every requested one was given. */
    void hasPermission(List<String> granted, boolean isAll);

    /** denied: the permissions refused; quick: at least one was refused for good ("don't ask again"). */
    void noPermission(List<String> denied, boolean quick);
}
