/*
 * Describes a row of the Room table Store, keyed by id, with non-null name and url and two
 * nullable photo URL columns.
 */
package com.valririo.app.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "Store"
)
data class StoreEntity(


    @PrimaryKey
    val id: Int,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "url")
    val url: String,

    @ColumnInfo(name = "photoUrl")
    val photoUrl: String?,

    val photoUrlNew: String?

)
