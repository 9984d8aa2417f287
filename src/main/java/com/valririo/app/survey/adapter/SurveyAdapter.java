/*
 * Binds Survey cards in one of two modes fixed at construction. Available surveys show a people
 * count; completed ones show a date, a reference ID and a three-step tracking strip coloured from
 * each survey's tracking list. Rows come from surveys, the caller's own list, while allSurveys is
 * a separate list filled only by updateSurveys and read only as the filter's source, so filtering
 * before any updateSurveys call publishes an empty list. SurveyFilter keeps the surveys whose
 * tracking list has a true entry with the given caption, or every survey for "All". It then calls
 * showEmptyState, clears and refills surveys in place, and notifies. Taps go to the
 * SurveyClickListener.
 */
package com.valririo.app.survey.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Survey;
import com.valririo.app.utilities.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SurveyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private Context context;
    /**
     * The list the rows are drawn from. The filter rewrites it in place, so the list object the
     * caller passed in changes as well.
     */
    private ArrayList<Survey> surveys;
    /**
     * Chosen once for the whole adapter: it decides which section every row shows and which
     * listener method a row tap calls.
     */
    private boolean completed;
    /**
     * Filter source. It is locked both while updateSurveys writes it and while the filter copies
     * it, because filtering runs on a worker thread.
     */
    private ArrayList<Survey> allSurveys;
    /**
     * Replaced by a new list on each filter run.
     */
    private ArrayList<Survey> filteredSurveys;
    private SurveyClickListener listener;

    public SurveyAdapter(Context context, List<Survey> surveys, boolean completed, SurveyClickListener listener) {
        this.allSurveys = new ArrayList<>();
        // A cast, not a copy: any List that is not an ArrayList throws ClassCastException here.
        this.surveys = (ArrayList<Survey>) surveys;
        this.context = context;
        this.listener = listener;
        this.completed = completed;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both modes share one layout and one view type; binding shows or hides its sections.
        View view = LayoutInflater.from(context).inflate(R.layout.item_available_survey, parent, false);
        return new SurveyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SurveyViewHolder surveyHolder = (SurveyViewHolder) holder;
        ImageUtils.loadUrl(surveyHolder.surveyImage,surveys.get(position).getImageUrl());

        surveyHolder.titleText.setText(surveys.get(position).getName());
        // Earn text is the text_earn_up_to string, a space, then the commission value.
        surveyHolder.earnText.setText(context.getResources().getString(R.string.text_earn_up_to) + " " + surveys.get(position).getCommission());

        // Every branch sets the visibility of all three sections, so a recycled holder never keeps
        // the other mode's layout.
        if (completed) {
            surveyHolder.peopleLayout.setVisibility(View.GONE);
            surveyHolder.trackingLayout.setVisibility(View.VISIBLE);
            surveyHolder.dateRow.setVisibility(View.VISIBLE);
            surveyHolder.dateText.setText(this.surveys.get(position).getCompletedAt());
            // The reference number is shown with an "ID " prefix, e.g. "ID 4821".
            surveyHolder.surveyIdText.setText("ID " + this.surveys.get(position).getReferenceNo());
            // A recycled card may still hold the Rejected icon, so step 2 starts from the layout's.
            surveyHolder.statusIcon2.setImageDrawable(surveyHolder.statusIcon2Default);

            // With a null tracking list the loop is skipped and no tracking view is painted.
            // Entries are applied in list order and later ones repaint shared views, so the final
            // look depends on that order. For example, Created then Tracked then Validated ends
            // with every bar primary.
            if(surveys!=null && surveys.get(position).getTrackingList()!=null)
            for (Survey.SurveyTracking model : this.surveys.get(position).getTrackingList()) {
                // Failure and Created both draw step 1, and only one of them can match a given
                // entry. When the entry has help content they also reset steps 2 and 3 and all the
                // bars to divider_light, which later Tracked, Rejected or Validated entries can
                // repaint. getCaption must not be null, or equals throws.
                if (model.getCaption().equals("Failure") && model.isStatus()) {
                    surveyHolder.statusIcon1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.failure_status)));
                    surveyHolder.statusTitle1.setText(model.getCaption());
                    surveyHolder.statusTitle1.setTextColor(ContextCompat.getColor(context,R.color.failure_status));
                    // Help content decides whether step 1's info icon is shown, and it also gates
                    // the reset of the later steps.
                    if (model.getHelpContent() != null) {
                        surveyHolder.statusInfoIcon1.setVisibility(View.VISIBLE);
                        surveyHolder.statusInfoIcon1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.failure_status)));
                        surveyHolder.statusInfoIcon2.setVisibility(View.GONE);
                        surveyHolder.statusInfoIcon3.setVisibility(View.GONE);
                        surveyHolder.statusIcon2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.divider_light)));
                        surveyHolder.statusIcon3.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.divider_light)));

                        surveyHolder.line1.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_light));
                        surveyHolder.line2a.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_light));
                        surveyHolder.line2b.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_light));
                        surveyHolder.line3.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_light));

                        surveyHolder.statusTitle2.setTextColor(ContextCompat.getColor(context,R.color.divider_light));
                        surveyHolder.statusTitle3.setTextColor(ContextCompat.getColor(context,R.color.divider_light));

                    } else {
                        // Without help content only the info icons are hidden; bars and the other
                        // step icons keep whatever tint they already had.
                        surveyHolder.statusInfoIcon1.setVisibility(View.GONE);
                        surveyHolder.statusInfoIcon1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.divider_light)));
                        surveyHolder.statusInfoIcon2.setVisibility(View.GONE);
                        surveyHolder.statusInfoIcon3.setVisibility(View.GONE);
                    }

                } else if (model.getCaption().equals("Created") && model.isStatus()) {
                    // Same shape as Failure, but step 1 is drawn in primary.
                    surveyHolder.statusIcon1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary)));
                    surveyHolder.statusTitle1.setTextColor(ContextCompat.getColor(context,R.color.primary));
                    surveyHolder.statusTitle1.setText(model.getCaption());
                    if (model.getHelpContent() != null) {
                        surveyHolder.statusInfoIcon1.setVisibility(View.VISIBLE);
                        surveyHolder.statusInfoIcon1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary)));
                        surveyHolder.statusInfoIcon1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary)));
                        surveyHolder.statusInfoIcon2.setVisibility(View.GONE);
                        surveyHolder.statusInfoIcon3.setVisibility(View.GONE);

                        surveyHolder.statusIcon2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.divider_light)));
                        surveyHolder.statusIcon3.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.divider_light)));

                        surveyHolder.line1.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_light));
                        surveyHolder.line2a.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_light));
                        surveyHolder.line2b.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_light));
                        surveyHolder.line3.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_light));


                        surveyHolder.statusTitle2.setTextColor(ContextCompat.getColor(context,R.color.divider_light));
                        surveyHolder.statusTitle3.setTextColor(ContextCompat.getColor(context,R.color.divider_light));
                    } else {
                        surveyHolder.statusInfoIcon1.setVisibility(View.GONE);
                        surveyHolder.statusInfoIcon1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.divider_light)));
                        surveyHolder.statusInfoIcon2.setVisibility(View.GONE);
                        surveyHolder.statusInfoIcon3.setVisibility(View.GONE);
                    }
                }

                // A separate if rather than else-if, so every entry is also tested for Tracked or
                // Rejected. For example, Created then Tracked gives step 1, line1, line2a and step
                // 2 in primary.
                if (model.getCaption().equals("Tracked") && model.isStatus()) {
                    surveyHolder.statusIcon2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary)));
                    surveyHolder.line1.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
                    surveyHolder.line2a.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
                    surveyHolder.statusTitle2.setTextColor(ContextCompat.getColor(context,R.color.primary));
                    surveyHolder.statusTitle1.setTextColor(ContextCompat.getColor(context,R.color.primary));
                    surveyHolder.statusTitle2.setText(model.getCaption());
                    // With help content step 2's info icon is the only one shown; step 1 is
                    // re-tinted primary and everything past step 2 goes back to divider_light.
                    if (model.getHelpContent() != null) {

                        surveyHolder.statusInfoIcon2.setVisibility(View.VISIBLE);
                        surveyHolder.statusInfoIcon2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary)));
                        surveyHolder.statusInfoIcon2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary)));
                        surveyHolder.statusInfoIcon1.setVisibility(View.GONE);
                        surveyHolder.statusInfoIcon3.setVisibility(View.GONE);

                        surveyHolder.statusIcon3.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.divider_light)));
                        surveyHolder.statusIcon1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary)));

                        surveyHolder.line2b.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_light));
                        surveyHolder.line3.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_light));

                        surveyHolder.statusTitle3.setTextColor(ContextCompat.getColor(context,R.color.divider_light));

                    } else {

                        // Without help content only step 2's info icon is hidden, and its tint is
                        // dimmed.
                        surveyHolder.statusTitle2.setTextColor(ContextCompat.getColor(context,R.color.primary));

                        surveyHolder.statusInfoIcon2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.divider_light)));
                        surveyHolder.statusInfoIcon2.setVisibility(View.GONE);

                    }
                } else if (model.getCaption().equals("Rejected") && model.isStatus()) {
                    // Only Rejected replaces statusIcon2's drawable; the other branches change its
                    // tint only, and each bind puts the layout's drawable back first.
                    surveyHolder.statusIcon2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rejected));
                    // Rejected draws step 2 and the two bars leading to it in failure_status, but
                    // keeps step 1's title primary.
                    surveyHolder.statusIcon2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.failure_status)));
                    surveyHolder.line1.setBackgroundColor(ContextCompat.getColor(context, R.color.failure_status));
                    surveyHolder.line2a.setBackgroundColor(ContextCompat.getColor(context, R.color.failure_status));
                    surveyHolder.statusTitle1.setTextColor(ContextCompat.getColor(context,R.color.primary));
                    surveyHolder.statusTitle2.setTextColor(ContextCompat.getColor(context,R.color.failure_status));
                    surveyHolder.statusTitle2.setText(model.getCaption());
                    // With help content it shows only step 2's info icon, in failure_status, and
                    // resets step 3 and its bars to divider_light.
                    if (model.getHelpContent() != null) {
                        surveyHolder.statusInfoIcon2.setVisibility(View.VISIBLE);
                        surveyHolder.statusInfoIcon2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.failure_status)));
                        surveyHolder.statusInfoIcon1.setVisibility(View.GONE);
                        surveyHolder.statusInfoIcon3.setVisibility(View.GONE);

                        surveyHolder.statusIcon1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary)));
                        surveyHolder.statusIcon3.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.divider_light)));

                        surveyHolder.line2b.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_light));
                        surveyHolder.line3.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_light));

                        surveyHolder.statusTitle3.setTextColor(ContextCompat.getColor(context,R.color.divider_light));
                    } else {
                        surveyHolder.statusInfoIcon2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.divider_light)));
                        surveyHolder.statusInfoIcon2.setVisibility(View.GONE);
                    }
                }

                // Validated paints every bar and title primary, so it overwrites red bars left by
                // an earlier Rejected entry; the ic_rejected drawable stays, since this branch
                // only changes tints.
                if (model.getCaption().equals("Validated") && model.isStatus()) {
                    surveyHolder.statusIcon3.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary)));
                    surveyHolder.line1.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
                    surveyHolder.line2a.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
                    surveyHolder.line2b.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
                    surveyHolder.line3.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
                    surveyHolder.statusTitle1.setTextColor(ContextCompat.getColor(context,R.color.primary));
                    surveyHolder.statusTitle2.setTextColor(ContextCompat.getColor(context,R.color.primary));
                    surveyHolder.statusTitle3.setTextColor(ContextCompat.getColor(context,R.color.primary));

                    surveyHolder.statusTitle3.setText(model.getCaption());
                    // With help content only step 3's info icon is shown, and step icons 1 and 2
                    // are also tinted primary.
                    if (model.getHelpContent() != null) {

                        surveyHolder.statusInfoIcon3.setVisibility(View.VISIBLE);
                        surveyHolder.statusInfoIcon3.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary)));
                        surveyHolder.statusInfoIcon1.setVisibility(View.GONE);
                        surveyHolder.statusInfoIcon2.setVisibility(View.GONE);

                        surveyHolder.statusIcon1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary)));
                        surveyHolder.statusIcon2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.primary)));


                    } else {
                        // Without help content step 3's info icon is hidden and dimmed.
                        surveyHolder.statusInfoIcon3.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.divider_light)));
                        surveyHolder.statusInfoIcon3.setVisibility(View.GONE);

                    }
                }
            }
        } else {
            // Available mode: the people text is the total count, a space, then
            // text_people_have_taken, e.g. "250 " followed by that string.
            surveyHolder.dateRow.setVisibility(View.GONE);
            surveyHolder.peopleLayout.setVisibility(View.VISIBLE);
            surveyHolder.trackingLayout.setVisibility(View.GONE);
            surveyHolder.peopleCountText.setText((this.surveys.get(position).getTotalCount() + " " + context.getResources().getString(R.string.text_people_have_taken)));
        }
    }

    /**
     * Only replaces the filter source under its lock. Neither surveys nor the rows change until a
     * filter run publishes.
     */
    public void updateSurveys(ArrayList<Survey> surveys) {
        synchronized (allSurveys) {
            this.allSurveys.clear();
            this.allSurveys.addAll(surveys);
        }
    }

    @Override
    public Filter getFilter() {
        // A new SurveyFilter on each call, so no filter state is kept between runs.
        return new SurveyFilter();
    }

    /**
     * Called from publishResults on the UI thread, with true when the filter result is empty.
     */
    public abstract void showEmptyState(boolean visibility);

    @Override
    public int getItemCount() {
        // Counts surveys, the list the filter refills, not allSurveys.
        return surveys.size();
    }

    /**
     * One holder for both modes; its click handlers read completed and surveys from the adapter at
     * tap time.
     */
    class SurveyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText, earnText, peopleCountText, dateText, surveyIdText
                , statusTitle1, statusTitle2, statusTitle3;
        ImageView surveyImage, statusIcon1, statusIcon2, statusIcon3,
                statusInfoIcon1, statusInfoIcon2, statusInfoIcon3;
        /**
         * The drawable statusIcon2 holds in the layout, put back at the start of each
         * completed-mode bind.
         */
        Drawable statusIcon2Default;
        LinearLayout peopleLayout, trackingLayout;
        TableRow dateRow;
        TextView line1, line2a, line2b, line3;

        /**
         * The fields need item_available_survey to hold these view types; the line views are
         * TextViews used as coloured bars.
         */
        SurveyViewHolder(View view) {
            super(view);
            surveyImage = view.findViewById(R.id.ivSurveyImg);
            titleText = view.findViewById(R.id.tvSurveyTitle);
            earnText = view.findViewById(R.id.tvEarnAmount);
            peopleCountText = view.findViewById(R.id.tvNumOfPeople);
            dateRow = view.findViewById(R.id.trDate);
            dateText = view.findViewById(R.id.tvDate);
            surveyIdText = view.findViewById(R.id.tvSurveyId);
            statusInfoIcon1 = view.findViewById(R.id.ivSurveyStatusInfo1);
            statusInfoIcon2 = view.findViewById(R.id.ivSurveyStatusInfo2);
            statusInfoIcon3 = view.findViewById(R.id.ivSurveyStatusInfo3);
            statusIcon1 = view.findViewById(R.id.ivSurveyStatus1);
            statusIcon2 = view.findViewById(R.id.ivSurveyStatus2);
            // Read right after the lookup and before any bind, so it is the layout's drawable
            // rather than ic_rejected.
            statusIcon2Default = statusIcon2.getDrawable();
            statusIcon3 = view.findViewById(R.id.ivSurveyStatus3);
            statusTitle1 = view.findViewById(R.id.tvSurveyStatusTitle1);
            statusTitle2 = view.findViewById(R.id.tvSurveyStatusTitle2);
            statusTitle3 = view.findViewById(R.id.tvSurveyStatusTitle3);
            line1 = view.findViewById(R.id.line1);
            line2a = view.findViewById(R.id.line2_1);
            line2b = view.findViewById(R.id.line2_2);
            line3 = view.findViewById(R.id.line3);
            peopleLayout = view.findViewById(R.id.llNoOfPeople);
            trackingLayout = view.findViewById(R.id.llSurvey_tracking);
            // The three info icons share this holder's onClick, while the card itself uses
            // onRootClick.
            statusInfoIcon1.setOnClickListener(this);
            statusInfoIcon2.setOnClickListener(this);
            statusInfoIcon3.setOnClickListener(this);
            view.setOnClickListener(v -> onRootClick(v));
        }

        /**
         * Completed cards open the info callback and available cards open the survey callback; a
         * position of -1 is ignored.
         */
        private void onRootClick(View v) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (completed) {
                listener.onSurveyInfoClick(surveys.get(getBindingAdapterPosition()));
            } else {
                listener.onSurveyClick(surveys.get(getBindingAdapterPosition()));
            }
        }

        @Override
        public void onClick(View view) {
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            // All three info icons lead to the same callback, whichever step they belong to.
            switch (view.getId()) {
                case R.id.ivSurveyStatusInfo1:
                case R.id.ivSurveyStatusInfo2:
                case R.id.ivSurveyStatusInfo3:
                    listener.onSurveyInfoClick(surveys.get(getBindingAdapterPosition()));
                    break;
            }
        }
    }

    class SurveyFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // A new list on each run. publishResults reads filterResults.values rather than
            // this field.
            filteredSurveys = new ArrayList<>();
            // Copies under the lock so the loop below works on a snapshot, and updateSurveys can
            // run meanwhile without changing it.
            ArrayList<Survey> source;
            synchronized (allSurveys) {
                source = new ArrayList<>(allSurveys);
            }

            // Matching "All" ignores case, and any other text is treated as a caption; a null
            // constraint throws at toString.
            if (charSequence.toString().equalsIgnoreCase("All")) {
                filteredSurveys.addAll(source);
            } else {
                for (int i = 0; i < source.size(); i++) {
                    Survey survey = source.get(i);
                    // Surveys with a null tracking list never match a caption.
                    if (survey.getTrackingList() != null) {
                        for (Survey.SurveyTracking model : survey.getTrackingList()) {
                            // Caption match ignores case and needs status true; for example
                            // "tracked" matches a Tracked entry whose status is true.
                            if (model.getCaption().equalsIgnoreCase(charSequence.toString()) && model.isStatus()) {
                                filteredSurveys.add(survey);
                            }
                        }
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.count = filteredSurveys.size();
            results.values = filteredSurveys;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // values is always the ArrayList built in performFiltering, so the cast holds.
            ArrayList<Survey> published = (ArrayList<Survey>) filterResults.values;
            // The empty state is set before the rows change, from the same result.
            showEmptyState(published.isEmpty());
            // Cleared and refilled in place, so the list given to the constructor changes too.
            // The published list is separate, so clearing here does not empty the source being
            // copied.
            surveys.clear();
            surveys.addAll(published);
            notifyDataSetChanged();
        }
    }

    /**
     * onSurveyInfoClick serves completed cards and the info icons, and onSurveyClick serves
     * available cards.
     */
    public interface SurveyClickListener {
        void onSurveyInfoClick(Survey model);

        void onSurveyClick(Survey model);
    }
}
