/*
 * Renders a list of survey questions, choosing an answer widget from each question's type string.
 * Numeric and text questions get an edit field, single-choice questions get a spinner whose pick
 * is shown in a label, and multi-choice questions get a row that opens a dialog. Answers are
 * written back into each `Question` through `setSelectedAnswer`, so rebinding restores them. When
 * more than one question exists, the first item is shown read-only and a tap on it calls
 * `onAddClicked`. The shared `animateItems` flag, reset by each bind, decides whether insert or
 * remove animations play.
 */
package com.valririo.app.survey.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Option;
import com.valririo.app.networkapi.model.Question;
import com.valririo.app.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> implements SelectionListener {

    private Context context;
    private List<Question> questions;
    /**
     * Set only by `onSelectionChanged` to the last list the multi-choice dialog reported.
     */
    public List<String> selectedOptions;

    /**
     * Each bind reassigns this flag before it is read: true for numeric, text and single_punch
     * questions, and false for multi_punch. An unrecognised type leaves the value from the
     * previous bind.
     */
    public boolean animateItems;

    public QuestionAdapter(Context context, List<Question> questions) {
        this.context = context;
        this.questions = questions;
    }

    /**
     * Invoked when the root of item 0 is tapped, which is wired only when the list holds more than
     * one question.
     */
    public abstract void onAddClicked();


    /**
     * Receives the result of the dialog opened by `showOptionsDialog`, which passes this adapter
     * as its listener together with the question position.
     */
    @Override
    public void onSelectionChanged(int position, List<String> selectedItems) {
        this.animateItems = false;
        this.selectedOptions = selectedItems;

        // The choices are stored comma-joined: ["A", "B"] becomes "A,B". That string is what the
        // multi_punch branch later shows in `multiChoiceAnswer`.
        this.questions.get(position).setSelectedAnswer(TextUtils.join(",", selectedItems));
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionAdapter.QuestionViewHolder holder, final int position) {
        holder.questionText.setText(questions.get(position).getQuestionText());
        holder.hintText.setText(questions.get(position).getQuestionDescription());

        // Any other type string changes no visibility, so the views keep whatever state the
        // recycled holder last had.
        switch (questions.get(position).getQuestionType()) {
            case "open_ended_numeric":
                this.animateItems = true;
                holder.answerEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                holder.spinnerLayout.setVisibility(View.GONE);
                holder.answerEdit.setVisibility(View.VISIBLE);
                holder.answerDivider.setVisibility(View.VISIBLE);
                holder.multiChoiceLayout.setVisibility(View.GONE);

                // The field is cleared on a null answer so that a recycled holder does not show
                // another question's text.
                if (this.questions.get(position).getSelectedAnswer() != null) {
                    holder.answerEdit.setText(questions.get(position).getSelectedAnswer());
                } else {
                    holder.answerEdit.setText("");
                }
                break;

            case "open_ended_text":
                this.animateItems = true;
                holder.answerEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                holder.spinnerLayout.setVisibility(View.GONE);
                holder.answerEdit.setVisibility(View.VISIBLE);
                holder.answerDivider.setVisibility(View.VISIBLE);
                holder.multiChoiceLayout.setVisibility(View.GONE);

                if (this.questions.get(position).getSelectedAnswer() != null) {
                    holder.answerEdit.setText(questions.get(position).getSelectedAnswer());
                } else {
                    holder.answerEdit.setText("");
                }
                break;

            case "single_punch":
                this.animateItems = true;
                // The spinner entries are the options' answer strings, rebuilt on every bind.
                List<String> adapterList = new ArrayList<>();

                for (Option option : questions.get(position).getOptions()) {
                    adapterList.add(option.getAnswer());
                }

                holder.answerEdit.setVisibility(View.GONE);
                holder.spinnerLayout.setVisibility(View.VISIBLE);
                holder.answerDivider.setVisibility(View.GONE);
                holder.multiChoiceLayout.setVisibility(View.GONE);


                // This label, not the spinner, shows the stored answer; the spinner serves only as
                // a picker.
                if (this.questions.get(position).getSelectedAnswer() != null) {
                    holder.singleChoiceAnswer.setText(questions.get(position).getSelectedAnswer());
                } else {
                    holder.singleChoiceAnswer.setText("");
                }
                // A new adapter can make the Spinner report a selection of its first entry. The
                // listener below writes only when no answer is stored, so an existing answer
                // survives.
                holder.answerSpinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, adapterList));
                break;

            case "multi_punch":
                this.animateItems = false;

                List<String> multipleChoiceLIst = new ArrayList<>();
                for (Option option : questions.get(position).getOptions()) {
                    multipleChoiceLIst.add(option.getAnswer());
                }

                holder.answerEdit.setVisibility(View.GONE);
                holder.spinnerLayout.setVisibility(View.VISIBLE);
                holder.answerDivider.setVisibility(View.GONE);

                // `spinnerLayout` ends up hidden, because this second assignment overrides the one
                // above.
                holder.spinnerLayout.setVisibility(View.GONE);
                holder.multiChoiceLayout.setVisibility(View.VISIBLE);
                // The listener is set again on every bind so that it captures the current position
                // for the dialog callback.
                holder.multiChoiceLayout.setOnClickListener(v -> showOptionsDialog(position, v));

                if (this.questions.get(position).getSelectedAnswer() != null) {
                    holder.multiChoiceAnswer.setText(questions.get(position).getSelectedAnswer());
                } else {
                    holder.multiChoiceAnswer.setText("");
                }
                break;

            default:
                break;
        }

        // Position 0 is special only when at least two questions exist; a single question binds as
        // a normal editable item.
        if (position == 0 && questions.size() > 1) {
            if (animateItems) {
                // The insert animation needs both an animating type on item 0 and a second
                // question that is not multi_punch. For example, a text item 0 followed by a
                // multi_punch item 1 plays no animation.
                if (!questions.get(1).getQuestionType().equals("multi_punch")) {
                    Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_item_insert);
                    holder.rootLayout.startAnimation(anim);
                }
            }
            holder.hintText.setVisibility(View.GONE);
            // Every input is disabled, so item 0 acts as a read-only header whose root tap calls
            // `onAddClicked`.
            holder.answerEdit.setEnabled(false);
            holder.answerSpinner.setEnabled(false);
            holder.singleChoiceAnswer.setEnabled(false);
            holder.multiChoiceAnswer.setEnabled(false);

            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddClicked();
                }
            });
        } else {
            holder.hintText.setVisibility(View.VISIBLE);
            holder.answerEdit.setEnabled(true);
            holder.answerSpinner.setEnabled(true);
            holder.singleChoiceAnswer.setEnabled(true);
            holder.multiChoiceAnswer.setEnabled(true);

            if (animateItems) {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_item_remove);
                holder.rootLayout.startAnimation(anim);
            }
            // The click listener is cleared because a holder recycled from position 0 would
            // otherwise keep calling `onAddClicked`.
            holder.rootLayout.setOnClickListener(null);
        }
    }


    @NonNull
    @Override
    public QuestionAdapter.QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_internal_survey_questions, parent, false);
        return new QuestionViewHolder(view);
    }

    private void showOptionsDialog(int position, View v) {
        // The position is passed along so that `onSelectionChanged` knows which question to
        // update.
        DialogUtils.showMultiChoiceDialog(context, position, questions.get(position).getOptions(), this);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        protected TextView questionText;
        protected EditText answerEdit;
        protected LinearLayout spinnerLayout;
        protected Spinner answerSpinner;
        protected View spinnerDivider;
        protected View answerDivider;
        protected TextView hintText;
        protected LinearLayout rootLayout;
        protected LinearLayout multiChoiceLayout;
        protected View multiChoiceDivider;
        protected TextView multiChoiceAnswer;
        protected TextView singleChoiceAnswer;

        public QuestionViewHolder(@NonNull View view) {
            super(view);
            questionText = view.findViewById(R.id.tvQuestion);
            answerEdit = view.findViewById(R.id.etAnswer);
            spinnerLayout = view.findViewById(R.id.llSpinner);
            answerSpinner = view.findViewById(R.id.spAnswer);
            spinnerDivider = view.findViewById(R.id.spDivider);
            answerDivider = view.findViewById(R.id.dividerAnswer);
            hintText = view.findViewById(R.id.tvQuestionHint);
            rootLayout = view.findViewById(R.id.rootView);
            multiChoiceLayout = view.findViewById(R.id.llMultiChoiceAnswer);
            multiChoiceDivider = view.findViewById(R.id.multiChoiceDivider);
            multiChoiceAnswer = view.findViewById(R.id.tvMultiChoiceAnswer);
            singleChoiceAnswer = view.findViewById(R.id.tvSingleChoiceAnswer);

            answerEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Text set in `onBindViewHolder` also triggers this callback. The focus check
                    // writes only edits made while the field is focused, normally by the user, and
                    // the position check skips unbound holders.
                    int pos = getBindingAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && answerEdit.hasFocus()) {
                        questions.get(pos).setSelectedAnswer(s.toString());
                    }
                }
            });

            spinnerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Clearing the stored answer lets the next `onItemSelected` pass its empty
                    // check and record the new pick; otherwise a changed choice would be ignored.
                    questions.get(getBindingAdapterPosition()).setSelectedAnswer(null);
                    answerSpinner.performClick();
                }
            });

            answerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A pick is recorded only when the stored answer is null or empty, which
                    // happens after the spinner row was tapped or for an unanswered question.
                    if (TextUtils.isEmpty(questions.get(getBindingAdapterPosition()).getSelectedAnswer())) {
                        singleChoiceAnswer.setText(answerSpinner.getAdapter().getItem(position).toString());

                        questions.get(getBindingAdapterPosition()).setSelectedAnswer(answerSpinner.getAdapter().getItem(position).toString());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }
}
