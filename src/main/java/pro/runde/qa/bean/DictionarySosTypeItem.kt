/*
 * Holds one dictionary entry as immutable values, with key, value, parent id, sort order, audit
 * fields and three flags.
 */
package pro.runde.qa.bean

/**
 * Every property is a non-null constructor value with no default, so each one must be supplied;
 * equals, hashCode and copy use all fifteen, and isDeleted and isSealed are Int while onlyRead is
 * Boolean.
 */
data class DictionarySosTypeItem(val code: String,
                                 val createTime: String,
                                 val createUser: String,
                                 val createUserName: String,
                                 val dictKey: String,
                                 val dictValue: String,
                                 val id: String,
                                 val isDeleted: Int,
                                 val isSealed: Int,
                                 val onlyRead: Boolean,
                                 val parentId: String,
                                 val remark: String,
                                 val sort: Int,
                                 val updateTime: String,
                                 val updateUser: String)
