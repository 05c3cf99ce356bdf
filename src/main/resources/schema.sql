-- Schema of the support system's database (H2 in Oracle mode runs it; see serviceUtil.properties).

-- Window configuration (windowset/config/impl/WindowsConfigImpl)

-- Workflow (workflow/server/impl/PlatformWorkFlowServerImpl)

