package com.uis.groupadapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for com.uis:groupadapter's GroupAdapter: items kept in numbered groups and shown group
 * after group. Subclasses create the holders.
 */
public abstract class GroupAdapter extends RecyclerView.Adapter<GroupHolder<Object>> {
    private final List<List<GroupEntity>> groups = new ArrayList<>();

    public void initGroup(int groupSize) {
        while (groups.size() < groupSize) {
            groups.add(new ArrayList<>());
        }
    }

    public void addEntity(int group, GroupEntity entity) {
        initGroup(group + 1);
        groups.get(group).add(entity);
        notifyDataSetChanged();
    }

    public GroupEntity getEntity(int position) {
        for (List<GroupEntity> group : groups) {
            if (position < group.size()) {
                return group.get(position);
            }
            position -= group.size();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (List<GroupEntity> group : groups) {
            count += group.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getEntity(position).viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder<Object> holder, int position) {
        holder.bindVH(getEntity(position).data);
    }
}
