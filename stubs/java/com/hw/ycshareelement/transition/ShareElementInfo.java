// Stand-in for YcShareElement (not served): one shared view of a transition; used only as a type.
package com.hw.ycshareelement.transition;

public class ShareElementInfo {
}
