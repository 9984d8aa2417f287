/*
 * Room row of the SellerStore table, keyed by slug; photoUrlNew has no @ColumnInfo, so its column
 * takes the property name.
 */
package com.valririo.app.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "SellerStore"
)
data class SellerStoreEntity(

    @PrimaryKey
    val slug: String,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "photoUrl")
    val photoUrl: String?,

    val photoUrlNew: String?

)
