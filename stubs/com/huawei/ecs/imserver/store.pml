(* The IM server stand-in's store: users with their passwords, friends and groups.
   updated is the time of the user's last change (yyyyMMddHHmmss), read by partial sync. *)
store(
    user(account(alice) password(alice123) name(Alice Wang) mobile(13800000001) phone(0755-1001)
         email(alice@example.com) dept(Sales) updated(20240105120000) friends(bob,carol) groups(g1))
    user(account(bob) password(bob123) name(Bob Li) mobile(13800000002) phone(0755-1002)
         email(bob@example.com) dept(Sales) updated(20240210090000) friends(alice) groups(g1))
    user(account(carol) password(carol123) name(Carol Zhang) mobile(13800000003) phone(0755-1003)
         email(carol@example.com) dept(Research) updated(20231201080000) friends(alice) groups())
    user(account(dave) password(dave123) name(Dave Chen) mobile(13800000004) phone(0755-1004)
         email(dave@example.com) dept(Research) updated(20240301100000) friends() groups())
    group(id(g1) name(Sales team))
)
