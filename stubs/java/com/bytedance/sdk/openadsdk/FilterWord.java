// Stand-in for the Pangle ad SDK (not served): one "not interested" reason; used only as a type.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
}
