/*
 * View subclass that stores a progress value and two boolean flags read from layout attributes. j
 * reads the flags when attributes are given, and getProgress returns what setProgress last stored.
 * When C is positive, setProgress also maps each id in B to a view through the parent's B lookup
 * and fills H and then M. That path casts the parent to ConstraintLayout, so the view must sit
 * directly in one.
 */
package y;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import b1.z0_2;

public final class c_2 extends androidx.constraintlayout.widget.a_2 implements d_2.c_2 {
    public boolean J;
    public boolean K;
    public float L;
    public View[] M;

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    public float getProgress() {
        return this.L;
    }

    @Override
    public final void j(AttributeSet attrs) {
        super.j(attrs);
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, z0_2.O);
            int indexCount = array.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int attr = array.getIndex(i);
                // Index 1 sets J and index 0 sets K, each keeping its current value as the
                // default; other indices are ignored.
                if (attr == 1) {
                    this.J = array.getBoolean(attr, this.J);
                } else if (attr == 0) {
                    this.K = array.getBoolean(attr, this.K);
                }
            }
            array.recycle();
        }
    }

    public void setProgress(float progress) {
        this.L = progress;
        int count = this.C;
        int index = 0;
        if (count > 0) {
            ConstraintLayout parent = (ConstraintLayout) getParent();
            View[] views = this.H;
            // H is reallocated only when it is absent or its size differs from C, so calls with an
            // unchanged count reuse it.
            if (views == null || views.length != this.C) {
                this.H = new View[this.C];
            }
            for (int i = 0; i < this.C; i++) {
                int id = this.B[i];
                this.H[i] = parent.B.get(id);
            }
            this.M = this.H;
            for (; index < this.C; index++) {
                View view = this.M[index];
            }
        } else {
            ViewGroup parent = (ViewGroup) getParent();
            int childCount = parent.getChildCount();
            for (; index < childCount; index++) {
                boolean isHelper = parent.getChildAt(index) instanceof c_2;
            }
        }
    }

    protected c_2() {
        super(null);
    }
}
