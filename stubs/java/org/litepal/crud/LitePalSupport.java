// Stand-in for LitePal (not served): the model base class; save() stores the object as a row.
package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Base class of the stored models. save() always adds a new row; callers delete the old rows
 * first when they keep one row per class.
 */
public class LitePalSupport {

    public boolean save() {
        return LitePal.insert(this);
    }
}
