/*
 * Binds ProgramBean items to list rows that show a title and a check mark for items already read.
 * Tapping a row marks it read the first time only, raises the shared program_count counter and
 * saves a per-row flag under "program_list_" plus the position, which ProgramList reads back when
 * it builds the list. Every tap then opens ReadPRogram with the row's title and position.
 */
package com.code.jupiter.learnphp;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ProgramAdapter extends RecyclerView.Adapter<ProgramAdapter.ProgramHolder> {

    Context ctx;
    ArrayList<ProgramBean> list;
    DataStorage storage;

    public ProgramAdapter(Context ctx, ArrayList<ProgramBean> list) {
        this.ctx = ctx;
        this.list = list;
        // Opens the same storage file as the home screen, so program_count written here feeds its
        // progress bar.
        storage = new DataStorage(ctx, ctx.getResources().getString(R.string.filename));
    }

    @NonNull
    @Override
    public ProgramHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View v = LayoutInflater.from(ctx).inflate(R.layout.list_raw, null);
        return new ProgramHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProgramHolder viewHolder, final int i) {
        viewHolder.lst_title.setText(list.get(i).getTitle());

        final ProgramBean programBean = list.get(i);

        if (programBean.isReaded()) {
            viewHolder.img_checked.setVisibility(View.VISIBLE);
        } else {
            // Set on both branches because holders are recycled; INVISIBLE keeps the icon's space
            // so titles stay aligned.
            viewHolder.img_checked.setVisibility(View.INVISIBLE);
        }
        viewHolder.card_list_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with count 3, tapping unread row 5 writes program_count 4 and
                // program_list_5 true; tapping it again leaves the count at 4.
                int count = Integer.parseInt(storage.read(1, "program_count").toString());

                if (!programBean.isReaded()) {
                    storage.write("program_count", count + 1);
                    programBean.setReaded(true);
                    storage.write("program_list_" + i, true);
                }
                viewHolder.img_checked.setVisibility(View.VISIBLE);
                String title = list.get(i).getTitle();
                Intent it = new Intent(ctx, ReadPRogram.class);
                it.putExtra("title", title);
                it.putExtra("position", i);
                ctx.startActivity(it);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ProgramHolder extends RecyclerView.ViewHolder {

        TextView lst_title;
        CardView card_list_raw;
        ImageView img_checked;

        public ProgramHolder(@NonNull View v) {
            super(v);
            lst_title = v.findViewById(R.id.lst_title);
            img_checked = v.findViewById(R.id.img_checked);
            card_list_raw = v.findViewById(R.id.card_list_raw);
        }
    }
}
