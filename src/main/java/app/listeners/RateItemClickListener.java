/*
 * Handles a tap on the rating item at position. It picks a rater by the configured rate type,
 * SMILES or any other, and uses rater.f(index, position) to recompute each item's d field against
 * the tapped position. It then stores position as the adapter's k, redraws the list, and passes
 * the tapped item's a value to adapter.i.
 */
package app.listeners;

import android.view.View;

import com.zipoapps.premiumhelper.ui.rate.RateBarDialog;

import java.util.ArrayList;

public final class RateItemClickListener implements View.OnClickListener {
    public final int position;
    public final RateBarDialog.e_2 owner;

    public RateItemClickListener(RateBarDialog.e_2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RateBarDialog.b_2 rater;
        RateBarDialog.e_2 adapter = owner;
        lh.k_2.f(adapter, "this$0");
        int ignored = RateBarDialog.C0;
        rf.g_2.w.getClass();
        rf.g_2 premiumHelper = rf.g_2.a_2.a();
        tf.b_2.c_2.b_3 keyType = tf.b_2.j0;
        tf.b_2.e_2 rateType = (tf.b_2.e_2) premiumHelper.g.f(keyType);
        // Only the SMILES type selects this rater; every other configured type falls to the other
        // one.
        if (rateType == tf.b_2.e_2.SMILES) {
            rater = new bc.h_2();
        } else {
            rater = new ae.l_2();
        }
        ArrayList j = adapter.j;
        int size = j.size();
        // Every item is recomputed, not just the tapped one, because each value depends on both
        // its own index and the tapped position.
        for (int index = 0; index < size; index++) {
            ((RateBarDialog.d) j.get(index)).d = rater.f(index, this.position);
        }
        adapter.k = this.position;
        adapter.notifyDataSetChanged();
        // Position must be a valid index into j, or this throws IndexOutOfBoundsException after
        // the list has already been redrawn.
        int rating = ((RateBarDialog.d) j.get(this.position)).a;
        adapter.i.a(rating);
    }
}
