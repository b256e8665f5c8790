// Stand-in for the QQ open SDK (not served): an error answer; the stand-in never reports one.
package com.tencent.tauth;

public class UiError {
}
