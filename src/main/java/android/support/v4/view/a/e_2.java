package android.support.v4.view.a;

class e_2 extends d_2 {
    e_2() {
    }

    /**
     * Overrides t from d_2 and routes it through j.a.
     */
    @Override
    public String t(Object obj) {
        return j.a(obj);
    }
}
