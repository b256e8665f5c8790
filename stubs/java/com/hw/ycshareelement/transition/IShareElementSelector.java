// Stand-in for YcShareElement (not served): picks the shared views on the way back.
package com.hw.ycshareelement.transition;

import java.util.List;

public interface IShareElementSelector {

    void selectShareElements(List<ShareElementInfo> shareElements);
}
