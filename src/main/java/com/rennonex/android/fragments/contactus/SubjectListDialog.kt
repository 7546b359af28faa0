/*
 * A dialog fragment that lists the subjects passed to its constructor, one row per subject.
 * Tapping a row passes that subject to onClick and then closes the dialog, while the cancel icon
 * closes it without a choice. The list and the callback live only in constructor fields, which is
 * why a dialog rebuilt from saved state closes itself.
 */
package com.rennonex.android.fragments.contactus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.rennonex.android.ViewIds
import com.rennonex.android.model.ParseSearchSubject
import com.plovtech.csespublic.R
import kotlinx.android.synthetic.main.dialog_fragment_subjectlist.*

class SubjectListDialog(
    private val subjectList: List<ParseSearchSubject> = emptyList(),
    val onClick: (ParseSearchSubject) -> Unit = {}
) : DialogFragment() {
    // Created in setupAdapter and holds its own copy of subjectList.
    private var adapter: SubjectAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt from saved state (a rotation or a restored process), the dialog has lost its
        // caller's callback, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_fragment_subjectlist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    private fun init() {
        setupAdapter()

        ivCancel.setOnClickListener { onCancelClick(it) }
    }

    private fun setupAdapter() {
        // The row callback calls the caller's onClick first and dismisses afterwards, so the
        // caller receives the subject before the dialog closes.
        adapter = SubjectAdapter(subjectList.toMutableList()) {
            onClick.invoke(it)
            dismiss()
        }

        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        // Clears the copy, refills it from subjectList and announces all rows as inserted.
        adapter?.updateItems(subjectList)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private inner class SubjectAdapter(
        val list: MutableList<ParseSearchSubject>,
        val onClick: (ParseSearchSubject) -> Unit
    ) : RecyclerView.Adapter<SubjectAdapter.SubjectViewHolder>() {

        override fun onCreateViewHolder(viewGrounp: ViewGroup, viewType: Int): SubjectViewHolder {
            val v = LayoutInflater.from(viewGrounp.context).inflate(R.layout.cell_title_item, viewGrounp, false)
            return SubjectViewHolder(v)
        }

        override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
            val subject = list.get(position)
            // A subject with a null title shows as an empty row.
            holder.titleView.text = subject.subject ?: ""
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Clears the list and adds mList, then reports the whole new range as inserted.
         */
        fun updateItems(mList: List<ParseSearchSubject>) {
            list.clear()
            list.addAll(mList)
            notifyItemRangeInserted(0, list.size)
        }

        inner class SubjectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById<TextView>(ViewIds.txtTitle)

            /**
             * The listener is set once per holder and reads adapterPosition at click time, so a
             * recycled holder reports the row it is bound to at that moment.
             */
            init {
                titleView.setOnClickListener {
                    val subject = list.get(adapterPosition)
                    onClick.invoke(subject)
                }
            }
        }
    }
}
