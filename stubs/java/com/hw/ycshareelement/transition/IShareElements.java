// Stand-in for YcShareElement (not served): a screen that offers shared views.
package com.hw.ycshareelement.transition;

public interface IShareElements {

    ShareElementInfo[] getShareElements();
}
