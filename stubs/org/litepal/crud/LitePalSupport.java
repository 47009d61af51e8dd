// Stand-in for LitePal's model base class (not served).
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    public boolean saveOrUpdate() {
        return LitePal.saveOrUpdate(this);
    }
}
