/*
 * Retrofit endpoints for chat groups: whether the user may create a group, and the user's list of
 * groups. Both are POSTs with no parameters.
 */
package net.ellazo;

import com.pelmevex.app135356.entity.chat.GroupCanCreateEntity;
import com.pelmevex.app135356.entity.chat.MyGroupEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.POST;

public interface GroupApi {

    @POST("group/can-create")
    Call<BaseEntity<GroupCanCreateEntity.GroupCanCreateData>> fetchCanCreateGroup();

    @POST("group/my-list")
    Call<BaseEntity<MyGroupEntity.MyGroupList>> getMyGroupList();
}
