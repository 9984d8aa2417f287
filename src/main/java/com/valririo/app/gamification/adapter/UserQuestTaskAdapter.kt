/*
 * Shows each task of one user quest as a row with its name, a progress bar, a count, a bold coin
 * payout and an action button that reports the tapped task through OnTaskClickListener. The task
 * list and quest status are fixed at construction, so rows change only when a new adapter is made.
 * onCreateViewHolder inflates the data-bound row layout, and onBindViewHolder fills it from the
 * task at that position.
 */
package com.valririo.app.gamification.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.valririo.app.R
import com.valririo.app.databinding.TaskItemBinding
import com.valririo.app.networkapi.model.UserQuestTask

class UserQuestTaskAdapter(
    private val tasks: List<UserQuestTask>, private val questStatus: String,
    private val listener: OnTaskClickListener,
) :
    RecyclerView.Adapter<UserQuestTaskAdapter.UserQuestTaskViewHolder>() {
    /**
     * Holds the binding of the row inflated last; rows are filled through the binding found on
     * each holder's own view instead.
     */
    private var binding: TaskItemBinding? = null

    interface OnTaskClickListener {
        fun onTaskClick(task: UserQuestTask)
    }

    class UserQuestTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserQuestTaskViewHolder {
        val view =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.layout_user_task, parent, false) as TaskItemBinding
        this.binding = view
        return UserQuestTaskViewHolder((view).root)
    }


    override fun onBindViewHolder(holder: UserQuestTaskViewHolder, position: Int) {
        // Bind into the row being shown, not the most recently inflated one
        val binding = DataBindingUtil.getBinding<TaskItemBinding>(holder.itemView)
        binding!!.txtTaskName.setText(tasks[position].taskName)
        binding.progressTask.setMax(tasks[position].totalCount)
        binding.progressTask.setProgress(tasks[position].completedCount)
        // Produces text such as "2/5 completed"; the bar above uses the same two counts as its
        // maximum and progress.
        binding.txtTaskCompleted.setText(tasks[position].completedCount.toString() + "/" + tasks[position].totalCount.toString()+" completed")

        // Only the "Earn N" part is bold, and " ZingCoins" follows in normal weight.
        binding.txtEarning.setText(
            com.fueled.snippety.core.Truss().appendSelective("Earn " + tasks[position].zingcoinPayout,
                com.fueled.snippety.core.Snippety()
                    .textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD)).append(" ZingCoins").build(),
        )

        // The button shows only for an unfinished task of an active quest: 3 of 5 under
        // "active_quest" shows it, while 5 of 5 or any other status hides it.
        binding.btnShopNow.setVisibility(if (questStatus == "active_quest" && tasks[position].totalCount != tasks[position].completedCount) View.VISIBLE else View.GONE)
        binding.btnShopNow.setText(tasks[position].actionText)
        // Hands the task at the position bound here to the listener.
        binding.btnShopNow.setOnClickListener(View.OnClickListener { v: View? ->
            listener.onTaskClick(
                tasks[position],
            )
        })
    }

    override fun getItemCount(): Int {
        return tasks.size
    }
}
