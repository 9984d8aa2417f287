/*
 * Declares the store and seller-store storage operations: LiveData reads of a whole table, list
 * lookups by id or by slug, and single-row inserts, implemented by StoreDaoImpl.
 */
package com.valririo.app.getlink;

import androidx.lifecycle.LiveData;

import com.valririo.app.room.entities.SellerStoreEntity;
import com.valririo.app.room.entities.StoreEntity;

import java.util.List;

public interface LinkDao {
  LiveData<List<StoreEntity>> getAllStores();

  List<StoreEntity> getStoreById(int id);

  void insertStore(StoreEntity storeEntity);

  void insertSellerStore(SellerStoreEntity sellerStoreEntity);

  LiveData<List<SellerStoreEntity>> getAllSellerStores();

  List<SellerStoreEntity> getSellerStoreBySlug(String slug);
}
