/*
 * Shows a scrolling list of apps, one row per package name, where each row's checkbox reflects and
 * edits a set of deactivated packages kept in user preferences. The caller passes in the list of
 * package names, and the adapter only reads its entries and size. When a row is bound, its label
 * and icon are looked up through the PackageManager. Each later change to that row's checkbox
 * updates the preferences and then tells the caller's AppCheckListener.
 */
package com.valririo.app.zinni;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.preferences.UserPreferences;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    private UserPreferences preferences;
    private Context context;
    /**
     * Package names in display order: each position passed to onBindViewHolder indexes into this
     * list, and its size is the item count.
     */
    private List<String> appPackages;
    /**
     * Called after each checkbox change so the caller can react to the new selection.
     */
    private AppCheckListener checkListener;

    AppListAdapter(Context context, List<String> allowedApps, AppCheckListener onCheckAppListener) {
        this.context = context;
        this.appPackages = allowedApps;
        // Preferences come from the application singleton rather than the constructor, so every
        // adapter reads and writes the same deactivated-package set.
        preferences  = ValririoApplication.getInstance().getUserPrefs();
        this.checkListener = onCheckAppListener;
    }

    /**
     * Takes no arguments, so a listener that needs to know which packages are deactivated must
     * read the preferences itself.
     */
    public interface AppCheckListener {
        void onSelectionChanged();
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_applications, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AppViewHolder viewHolder, int position) {
        // The package name is stored on the holder because the check listener and the row click
        // handler read it later, when the position may no longer match.
        viewHolder.packageName = this.appPackages.get(position);
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo info = null;
        // A package that cannot be found is logged, and the row shows its package name with no
        // icon.
        try {
            info = packageManager.getApplicationInfo(viewHolder.packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (info != null) {
            viewHolder.nameText.setText(packageManager.getApplicationLabel(info));
            viewHolder.iconImage.setImageDrawable(info.loadIcon(packageManager));
        } else {
            viewHolder.nameText.setText(viewHolder.packageName);
            viewHolder.iconImage.setImageDrawable(null);
        }

        // Checked means active: a package is checked unless it is in the deactivated set, so an
        // empty set shows every row checked.
        viewHolder.checkBox.setChecked(!preferences.getDeactivatedPackages().contains(viewHolder.packageName));
        // A new listener is attached on each bind and captures the holder rather than the
        // position, so it acts on whichever package was last bound to this row.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    preferences.removeDeactivatedPackage(viewHolder.packageName);
                } else {
                    preferences.addDeactivatedPackage(viewHolder.packageName);
                }
                checkListener.onSelectionChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.appPackages.size();
    }

    /**
     * Not static, so each holder can reach the enclosing adapter's preferences and checkListener.
     */
    class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView iconImage;
        TextView nameText;
        String packageName;
        CheckBox checkBox;

        AppViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.appName);
            iconImage = itemView.findViewById(R.id.appImage);
            checkBox = itemView.findViewById(R.id.checkBox);
            // A click anywhere on the row, not only on the checkbox, flips the check.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            checkBox.setChecked(!checkBox.isChecked());
            if (!checkBox.isChecked()) {
                preferences.addDeactivatedPackage(packageName);
            } else {
                preferences.removeDeactivatedPackage(packageName);
            }
            checkListener.onSelectionChanged();
        }
    }
}
