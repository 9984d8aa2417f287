/*
 * Copies network Store models into the two Room tables and exposes each table as LiveData. Each
 * insert method first looks up the row's key through LinkDao and inserts only when nothing is
 * found, so rows that already exist are never overwritten. A null photo URL is stored as an empty
 * string.
 */
package com.valririo.app.room.repositories;

import android.content.ContentValues;

import androidx.lifecycle.LiveData;

import com.valririo.app.networkapi.model.Store;
import com.valririo.app.room.AppDatabase;
import com.valririo.app.room.entities.SellerStoreEntity;
import com.valririo.app.room.entities.StoreEntity;

import java.util.List;

public final class StoreRepository {
   private final AppDatabase database;

   private final String storeTable = "Store";
   private final String sellerStoreTable = "SellerStore";

   private final String idColumn = "id";
   private final String slugColumn = "slug";
   private final String nameColumn = "name";
   private final String urlColumn = "url";
   private final String photoUrlColumn = "photoUrl";
   private final String photoUrlNewColumn = "photoUrlNew";

   public StoreRepository(AppDatabase database) {
      this.database = database;
   }

   /**
    * The DAO lookups return lists. A non-empty list means a row with that key is already stored.
    */
   private final boolean sellerStoreExists(String slug) {
      return !this.database.getLinkDao().getSellerStoreBySlug(slug).isEmpty();
   }

   private final boolean storeExists(int id) {
      return !database.getLinkDao().getStoreById(id).isEmpty();
   }

   /**
    * Checks and inserts one item at a time, so a repeated id in the same list is skipped. For ids
    * [5, 5], the first is inserted and the second finds it and does nothing. An existing row keeps
    * its old name and URLs.
    */
   public final void insertStores(List<? extends Store> stores) {
      for(Store store : stores){
         StoreEntity userEntity = new StoreEntity(store.id,
                 store.name,
                 store.url,
                 store.photoUrl != null ? store.photoUrl : "",
                 store.photoUrlNew != null ? store.photoUrlNew : "");
         if(!storeExists(store.id)){
            database.getLinkDao().insertStore(userEntity);
         }
      }
   }

   /**
    * Rows are keyed by slug, and the store's url is not stored for seller stores. A slug that is
    * already present leaves that row unchanged.
    */
   public final void insertSellerStores(List<? extends Store> stores) {
      for(Store store : stores){
         ContentValues values = new ContentValues();
         values.put(this.slugColumn, store.slug);
         values.put(this.nameColumn, store.name);
         values.put(this.photoUrlColumn, store.photoUrl);
         SellerStoreEntity userEntity = new SellerStoreEntity(store.slug,
                 store.name,
                 store.photoUrl != null ? store.photoUrl : "",
                 store.photoUrlNew != null ? store.photoUrlNew : "");
         if(!sellerStoreExists(store.slug)){
            this.database.getLinkDao().insertSellerStore(userEntity);
         }
      }
   }

   /**
    * Returns the DAO's LiveData directly, so observers see each later insert without calling
    * again.
    */
   public final LiveData<List<StoreEntity>> getStores() {
      return this.database.getLinkDao().getAllStores();
   }

   public final LiveData<List<SellerStoreEntity>> getSellerStores() {
      return this.database.getLinkDao().getAllSellerStores();
   }
}
