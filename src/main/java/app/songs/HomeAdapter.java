/*
 * Shows the home screen's list of tools, each row an icon and a title taken from a ToolItem. Rows
 * are inflated from home_list_item, and both child views are required. Each tap goes to a
 * HomeItemClickListener with the row position, which uses host and the item's feature to open the
 * tool.
 */
package app.songs;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import items.ToolItem;
import app.support.ViewFinder;
import com.applovin.exoplayer2.a.ConvertSaveHandler;
import com.google.android.gms.internal.ads.HomeListItemBinding;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

import java.util.ArrayList;

final public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Read by position in both binding and click handling; the number of rows shown equals its
         * size.
         */
        public final ArrayList<ToolItem> items;
        /**
         * HomeItemClickListener casts its target to DashboardActivity, so it must wrap that
         * activity.
         */
        public final ConvertSaveHandler host;

        public HomeAdapter(
                final ArrayList<ToolItem> items,
                final ConvertSaveHandler host
        ) {
            super();
            this.items = items;
            this.host = host;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @SuppressLint("RecyclerView")
        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ((ImageView) ((HomeViewHolder) holder).binding.moduleImageView).setImageDrawable(items.get(position).icon);
            ((TextView) ((HomeViewHolder) holder).binding.moduleTextView).setText(items.get(position).title);
            ((HomeViewHolder) holder).itemView.setOnClickListener(new HomeItemClickListener(HomeAdapter.this, position));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.home_list_item, parent, false);
            // missingId follows the lookup in progress; the exception message names whichever of
            // the two views is absent.
            int missingId = R.id.ModuleImageView;
            final ImageView moduleImageView = (ImageView) ViewFinder.findChildViewById(R.id.ModuleImageView, view);
            if (moduleImageView != null) {
                missingId = R.id.ModuleTextView;
                final TextView moduleTextView = (TextView) ViewFinder.findChildViewById(R.id.ModuleTextView, view);
                if (moduleTextView != null) {
                    final ConstraintLayout layout = (ConstraintLayout) view;
                    return new HomeViewHolder(new HomeListItemBinding(layout, moduleImageView, moduleTextView));
                }
            }
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }


        /**
         * Keeps the binding so onBindViewHolder can reach the icon and title views without
         * searching again.
         */
        final public static class HomeViewHolder extends RecyclerView.ViewHolder {
            public final HomeListItemBinding binding;

            public HomeViewHolder(final HomeListItemBinding v) {
                super((ConstraintLayout) v.rootView);
                binding = v;
            }
        }
}
