/*
 * Builds a grid of section headers and their items on a RecyclerView it configures itself.
 * Sections and their item lists are stored in insertion order. notifyDataSetChanged flattens them
 * into the row list, and the span lookup, the adapter and the click handling all read that list.
 * Rows start empty, so callers add sections and then call notifyDataSetChanged before anything
 * shows.
 */
package com.ixnevex.cloud.webtv.qingchengyan.view.expandableView;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.qingchengyan.R;
import com.ixnevex.cloud.webtv.qingchengyan.entity.UnionBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows sections in a grid: each section's header spans the full width, its items fill the
 * columns below it. Tapping a header folds or unfolds it.
 */
public class SectionedExpandableLayoutHelper {
    /**
     * LinkedHashMap keeps sections in the order they were added. Keys are fresh Section objects
     * compared by identity, so adding the same UnionBean twice gives two headers.
     */
    private final Map<Section, ArrayList<Item>> mSections = new LinkedHashMap<>();
    /** Headers and the items of expanded sections, in display order. */
    private final List<Object> mRows = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    public SectionedExpandableLayoutHelper(Context context, RecyclerView recyclerView, final ItemClickListener itemClickListener, int gridSpanCount) {
        final GridLayoutManager layoutManager = new GridLayoutManager(context, gridSpanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header takes the whole row. With 3 columns, a section of 4 items lays out as a
                // header row, then a row of 3 items and a row of 1.
                return mRows.get(position) instanceof Section ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // The layout id doubles as the view type, so onCreateViewHolder can inflate it
                // directly.
                return mRows.get(position) instanceof Section ? R.layout.item_section_header : R.layout.item_section_item;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final Object row = mRows.get(position);
                // Both row layouts must have a TextView as their root, since the whole item view
                // is cast to one.
                TextView text = (TextView) holder.itemView;
                text.setText(row instanceof Section ? ((Section) row).getName() : ((Item) row).getName());
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A header tap flips the header's flag, tells the listener (which sees the
                        // new state) and rebuilds the rows so its items vanish or reappear. An
                        // item tap only reports the item.
                        if (row instanceof Section) {
                            ((Section) row).isExpanded = !((Section) row).isExpanded;
                            itemClickListener.itemClicked((Section) row);
                            SectionedExpandableLayoutHelper.this.notifyDataSetChanged();
                        } else {
                            itemClickListener.itemClicked((Item) row);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mRows.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Does not refresh the list; call notifyDataSetChanged after adding. Only the name is taken
     * from the bean.
     */
    public void addSection(UnionBean section, ArrayList<Item> items) {
        mSections.put(new Section(section.getName()), items);
    }

    /**
     * Rebuilds the rows from scratch: each header, followed by its items if it is expanded.
     * Sections start expanded, so two sections with 2 and 3 items give 7 rows.
     */
    public void notifyDataSetChanged() {
        mRows.clear();
        for (Map.Entry<Section, ArrayList<Item>> entry : mSections.entrySet()) {
            mRows.add(entry.getKey());
            if (entry.getKey().isExpanded) {
                mRows.addAll(entry.getValue());
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
