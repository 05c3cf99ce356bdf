-- Schema of the support system's database (H2 in Oracle mode runs it; see serviceUtil.properties).

-- Window configuration (windowset/config/impl/WindowsConfigImpl)

-- Workflow (workflow/server/impl/PlatformWorkFlowServerImpl)
CREATE TABLE IF NOT EXISTS MMS_MODULE_EVENT_FLOW (moduleNo VARCHAR(50), eventNo VARCHAR(50), itemNO VARCHAR(50), flowId VARCHAR(100));
CREATE TABLE IF NOT EXISTS SYS_CALENDAR (num_date BIGINT, type VARCHAR(1));
CREATE TABLE IF NOT EXISTS mms_matter_available (id VARCHAR(50), name VARCHAR(200), no VARCHAR(50), entrust_dept VARCHAR(50));
CREATE TABLE IF NOT EXISTS mms_matter_route (MatterNo VARCHAR(50), RouteName VARCHAR(200), RouteKey VARCHAR(50), RouteType VARCHAR(50));
CREATE TABLE IF NOT EXISTS user_info (user_id VARCHAR(50));
CREATE TABLE IF NOT EXISTS user_post_info_table (user_id VARCHAR(50), post_id VARCHAR(50));
CREATE TABLE IF NOT EXISTS post_info_table (post_id VARCHAR(50));
CREATE TABLE IF NOT EXISTS F_MatterStep_Post (postid VARCHAR(50), stepid VARCHAR(50));
CREATE TABLE IF NOT EXISTS F_Matter_Step (sysid VARCHAR(50), stepno VARCHAR(50), steplimit VARCHAR(20), matterid VARCHAR(50));
