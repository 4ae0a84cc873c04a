package net.ellazo;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import em.c_2;
import em.e_2;
import em.f_2;
import em.o_2;
import em.t_2;
import retrofit2.Call;

public interface UserProfileApi {

    /**
     * Sends only a uid field and returns the same module data type as the other profile lists.
     */
    @e_2
    @o_2("user/profile")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getUserProfile(@c_2("uid") int uid);

    /**
     * The two cursor ids are long here, while other list calls use int. last_year goes as a
     * string.
     */
    @f_2("user/list")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getUserList(@t_2("uid") int uid, @t_2("last_year") String last_year, @t_2("last_side_id") long last_side_id, @t_2("last_post_id") long last_post_id);

    /**
     * 分类页用户列表信息
     */
    @e_2
    @o_2("fenlei/user-infoes")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getUserInfoes(@c_2("cursor") String cursor,
                                                               @c_2("user_id") int user_id);
}
