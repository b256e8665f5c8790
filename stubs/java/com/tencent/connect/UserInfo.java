// Stand-in for the QQ open SDK (not served): the QQ profile reader; used only as a field type.
package com.tencent.connect;

public class UserInfo {
}
