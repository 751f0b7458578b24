package com.calroro.xiangxinews.model;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A news channel: read from NodeHandler GetList (JSON keys Id, Name, Rank) and stored in the
 * channel_list table, ordered by rank.
 */
@Table(name = "channel_list")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelInfo {
    @Id
    @Column(name = "id")
    public int Id;

    @Column(name = "name")
    public String Name;

    @Column(name = "rank")
    public int Rank;
}
