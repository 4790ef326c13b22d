package android.support.v4.c;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class a_2 extends l implements Map {
    f_2 a;

    private f_2 b() {
        if (this.a == null) {
            this.a = new b_2(this);
        }
        return this.a;
    }

    @Override
    public Set entrySet() {
        // Views come from the lazily built helper, so repeated calls share one instance.
        return b().d();
    }

    @Override
    public Set keySet() {
        return b().e();
    }

    @Override
    public void putAll(Map map) {
        // The combined count is passed to a before any entry is added; each entry then goes
        // through put in the argument's iteration order.
        a(this.h + map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Collection values() {
        return b().f();
    }
}
